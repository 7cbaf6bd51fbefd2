/*
 * Sends this device's push registration to the library server, or clears it.
 * sendRegistrationToServer first waits for the Firebase instance ID token, while
 * sendUnRegistrationToServer sends an empty push id at once. Both post pushid, userid and
 * phonename to the host's /PushService path on a ServerRequest thread. mResHandler turns the reply
 * body into a success or fail result and posts it to mHandler, which interrupts that thread and
 * logs the outcome.
 */
package kr.ac.lanlerel.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

public class MyFirebaseInstanceIDService {
    /**
     * Assigned before start() so that mHandler can interrupt the running request; a second send on
     * the same instance replaces the reference.
     */
    public ServerRequest serverRequest_insert = null;
    Context mContext;
    LCCommon LC = new LCCommon();
    /**
     * Built with the no-argument Handler constructor, so this object must be created on a thread
     * that has a Looper, and messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            serverRequest_insert.interrupt();
            if (msg.getData().getString("result").equals("success")) {
                // 등록이 정상적으로 된 경우 처리
                Log.e("tag", "메시지 서비스 등록 성공");
            } else // 등록이 비 정상정으로 된 경우 처리
                Log.e("tag", "메시지 서비스 등록 실패");

        }
    };
    /**
     * Any reply body other than "success", after trimming surrounding whitespace, is reported as
     * fail. The result reaches mHandler as a message, and the null return carries nothing.
     */
    private ResponseHandler<String> mResHandler = new ResponseHandler<String>() {
        @Override
        public String handleResponse(HttpResponse response) throws ClientProtocolException,
                IOException {
            HttpEntity resEntity = response.getEntity(); // 등록이 잘되었다면 success 라고 반환된다.
            Message msg = mHandler.obtainMessage();
            Bundle bun = new Bundle();
            if (EntityUtils.toString(resEntity).trim().equals("success")) {
                bun.putString("result", "success");
            } else {
                bun.putString("result", "fail");
            }
            msg.setData(bun);
            mHandler.sendMessage(msg); // 핸들러에게 결과를 전달한다.
            return null;
        }
    };

    public void sendRegistrationToServer() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // Get new FCM registration token
                        String pushid = task.getResult().getToken();
                        mContext = LibtechGlobal.getAppContext();
                        HashMap<Object, Object> param = new HashMap<Object, Object>(); //서버에 전달할 파라메터
                        param.put("pushid", pushid); //토큰값을 push id라는 이름으로 전달한다.
                        param.put("userid", LC.GetContextUserRead(mContext, "userid"));
                        param.put("phonename", "android");
                        String url = ((LibtechGlobal) mContext).GLOBAL_STRING_USER_HOST + "/PushService";
                        serverRequest_insert = new ServerRequest(url, param,  //서버에 토큰 값을 전달하기 위한 쓰레드 생성 및 구동
                                mResHandler, mHandler);
                        serverRequest_insert.start();
                    }
                });
    }

    public void sendUnRegistrationToServer(String token) {
        mContext = LibtechGlobal.getAppContext();
        HashMap<Object, Object> param = new HashMap<Object, Object>(); //서버에 전달할 파라메터
        param.put("pushid", ""); //빈 push id를 전달한다.
        param.put("userid", LC.GetContextUserRead(mContext, "userid"));
        param.put("phonename", "android");
        String url = ((LibtechGlobal) mContext).GLOBAL_STRING_USER_HOST + "/PushService";
        serverRequest_insert = new ServerRequest(url, param,  //서버 요청 쓰레드 생성 및 구동
                mResHandler, mHandler);
        serverRequest_insert.start();
    }
}
