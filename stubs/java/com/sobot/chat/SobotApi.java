// Stand-in for the Sobot customer-service SDK's SobotApi: written from the project's calls; not the library.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

/** No chat service is reachable here: starting a chat tells the user so. */
public class SobotApi {

    public static void startSobotChat(Context context, Information info) {
        Log.i("SobotApi", "chat not available for uid " + info.getUid());
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
