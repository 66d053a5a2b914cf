package com.zenletia.galtabex

/**
 * Event names for the download page; each value is sent exactly as written.
 */
interface DataDownloadEvent {
    companion object {
        const val dataDownloadView = "Data_download_View"// 资料下载 停留在“资料下载”页面时触发
        const val tabClick = "Tab_Click"// 资料下载 点击tab时触发
        const val downloadedClick = "Downloaded_Click"// 资料下载 点击“已完成下载”时触发
    }
}
