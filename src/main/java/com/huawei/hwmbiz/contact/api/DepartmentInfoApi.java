package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Department tree and per-department staff queries.
 */
public interface DepartmentInfoApi {
    /**
     * download department information.
     *
     * @param departmentId - the id of department at present.
     * @return department info list
     */
    Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String departmentId);

    /**
     * query staff detail in department.
     *
     * @param departmentId      - the id of department at present
     * @param includeSubDepart  - include sub department
     * @param page              - the page offset
     * @return IDepartmentContact in one company
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentId, Boolean includeSubDepart,
                                                                         int page);

    /**
     * query staff detail in department.
     *
     * @param departmentId      - the id of department at present
     * @param includeSubDepart  - include sub department
     * @param page              - the page offset
     * @param queryScope        - query scope
     * @return IDepartmentContact in one company
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentId, Boolean includeSubDepart,
                                                                         int page, CorporateContactSearchConstant.CorporateContactSearchScope queryScope);

    /**
     * query staff detail in department.
     *
     * @param departmentId      - the id of department at present
     * @param page              - the page offset
     * @return IDepartmentContact in one company
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentId, int page);

    /**
     * query staff detail in department.
     *
     * @param departmentId      - the id of department at present
     * @param page              - the page offset
     * @param queryScope        - query scope
     * @return IDepartmentContact in one company
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentId, int page, CorporateContactSearchConstant.CorporateContactSearchScope queryScope);

    /**
     * get page size.
     *
     * @return page size
     */
    Observable<Integer> getPageSize();

    /**
     * set page size.
     *
     * @param pagesize - the list page number
     * @return setPageSize
     */
    Observable<Boolean> setPageSize(int pagesize);

}
