/*
 * Keeps a list of share title and content mappings keyed by wsType. updateFile fetches the list
 * from the server and writes it to a local JSON file. getMappings reads that file and falls back
 * to the bundled raw resource when the file read returns null. findMapping picks the first entry
 * that matches a wsType. Until updateFile has written the file once, every read comes from the raw
 * resource.
 */
package com.zenletia.galtabex.common.share

import com.google.gson.reflect.TypeToken
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.model.bean.ShareSloganMapping
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.util.FileUtil

class ShareSloganMappingModel {
    companion object {
        const val Share_MAPPING_FILE = ".share_slogan_mapping"

        /**
         * 获取所有配置
         */
        fun getMappings(): List<ShareSloganMapping?>? {
            // The TypeToken keeps the generic List type so the JSON reader can build typed
            // elements despite erasure.
            val t = object : TypeToken<List<ShareSloganMapping>>() {}.type
            return FileUtil.readJsonObject(KcApplicationDelegate.sApp.application,
                    Share_MAPPING_FILE, t) ?: FileUtil.readRawJson(KcApplicationDelegate.sApp.application, R.raw.share_slogan_mapping, t)
        }

        /**
         * 更新mapping文件
         */
        fun updateFile() {
            BaseRequestHelper.sendRequestWithListener(
                    RequestHelper.getCommonRequest().getShareSlogans(), object : ResultCallback<CommonListEntity<ShareSloganMapping?>?> {
                override fun onSuccess(entity: CommonListEntity<ShareSloganMapping?>?) {
                    // A null entity or list writes nothing, so the file written before stays in
                    // place.
                    entity?.list?.let {
                        FileUtil.writeJsonObject(KcApplicationDelegate.sApp.application,
                                Share_MAPPING_FILE, it)
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    // A failure only logs; the stored file and the raw fallback are left as they
                    // were.
                    TagLogger.error("update share slogan failed ,code=$code,message=$message")
                }

            }
            )
        }

        fun findMapping(wsType: Int): ShareSloganMapping {
            val mappings = getMappings() ?: listOf()
            // Null entries are skipped, and when nothing matches the result is a mapping with
            // empty title and content, so callers never get null.
            return mappings.firstOrNull { it != null && wsType == it.wsType } ?: ShareSloganMapping(title = "", content = "")
        }
    }
}
