package com.huawei.hwmfoundation.depency;

/**
 * 文件提供者接口
 */
public interface IFileProvider {
}
