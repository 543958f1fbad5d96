/*
 * Holds two lists, RawData entries and FormatedData entries, each with a setter and a getter.
 * Either list stays null until it is set, so readers must handle null before iterating.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

import java.util.List;

public class ResultData extends BaseModel {
    private List<RawData> rawData;
    private List<FormatedData> formatedData;

    public void setRawData(List<RawData> rawData){
        this.rawData = rawData;
    }

    public List<RawData> getRawData(){
        return rawData;
    }

    public void setFormatedData(List<FormatedData> formatedData){
        this.formatedData = formatedData;
    }

    public List<FormatedData> getFormatedData(){
        return formatedData;
    }
}
