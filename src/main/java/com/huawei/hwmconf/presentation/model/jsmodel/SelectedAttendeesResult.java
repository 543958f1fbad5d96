/*
 * Outermost wrapper holding one ResultData, which in turn holds the RawData and FormatedData
 * lists, and stays null until set.
 */
package com.huawei.hwmconf.presentation.model.jsmodel;

import com.huawei.hwmfoundation.base.BaseModel;

public class SelectedAttendeesResult extends BaseModel {
    private ResultData resultData;

    public void setResultData(ResultData resultData){
        this.resultData = resultData;
    }

    public ResultData getResultData(){
        return resultData;
    }
}
