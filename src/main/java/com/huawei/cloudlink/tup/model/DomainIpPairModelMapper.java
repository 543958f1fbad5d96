/*
 * Converts the stored domain-to-IP list into HwmDomainIpPair objects in the same order. A null
 * model or a null list gives an empty list, never null. For example, two entries give a list of
 * two pairs.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.conflogic.HwmDomainIpPair;

import java.util.ArrayList;
import java.util.List;

public class DomainIpPairModelMapper {
    public List<HwmDomainIpPair> transform(DomainIpPairModel model) {
        List<HwmDomainIpPair> list = new ArrayList<>();
        if (model != null && model.getDomainIpModels() != null) {
            for (DomainIpModel domainIp : model.getDomainIpModels()) {
                list.add(new HwmDomainIpPair(domainIp.getDomain(), domainIp.getIp()));
            }
        }
        return list;
    }
}
