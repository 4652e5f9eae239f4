/*
 * Declares three separate icon loads, from the network, disk and memory caches.
 */
package com.draverel.ehcpa.section.icon.inter;

public interface IIconPresenter {
    //加载网络缓存
    public void loadNetData();

    //加载磁盘缓存
    public void loadDiskCache();

    //加载内存缓存
    public void loadMemoryCache();
}
