package com.huawei.cloudlink.tup.model;

import java.util.List;

/**
 * The domain to IP pairs remembered between runs (stored as JSON).
 */
public class DomainIpPairModel {
    /**
     * Can be null. DomainIpPairModelMapper treats null as no pairs.
     */
    private List<DomainIpModel> domainIpModels;

    public List<DomainIpModel> getDomainIpModels() {
        return domainIpModels;
    }

    public void setDomainIpModels(List<DomainIpModel> domainIpModels) {
        this.domainIpModels = domainIpModels;
    }

    @Override
    public String toString() {
        return "DomainIpPairModel{" + domainIpModels + "}";
    }
}
