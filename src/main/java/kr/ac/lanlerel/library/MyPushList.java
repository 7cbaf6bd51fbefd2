/*
 * Shows the signed-in user's past push messages in a list. onCreate checks the network and, when
 * connected, ReadMyPushMessage builds the GetMyPushMessage URL from the stored user ID and starts
 * ReadMyPushMessage_AsyncTask. The task downloads JSON through JSONmethod off the main thread. In
 * onPostExecute it turns each entry of _MyPushData into a row map in mylist and attaches a
 * ListViewAdapter that renders each row's date, title and message. A failed download or parse
 * shows a connection toast, and the home button finishes the activity.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushList extends Activity implements View.OnClickListener {
    LCCommon LC = new LCCommon();
    private ListView listview;
    /**
     * Row maps with the keys l_date, l_title and l_message; created in onCreate, filled in
     * onPostExecute and shared by reference with the adapter.
     */
    private ArrayList<HashMap<String, Object>> mylist;
    private ListViewAdapter mAdapter;
    private Button home;
    String webviewURL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LC.MenuSetting(this);
        Main.actList.add(this);
        LC.actLists = Main.actList;
        this.listview = (ListView) findViewById(android.R.id.list);
        mylist = new ArrayList<HashMap<String, Object>>();
        home = (Button) findViewById(R.id.homeBtn);
        home.setOnClickListener(this);
        Intent intent = getIntent();
        webviewURL = intent.getStringExtra("jsonUrl");

        // With no connection no request is made, and the list stays empty.
        if (!LC.GetNetworkInfo(this)) {
            Toast.makeText(this, "WiFi망 또는 3G, LTE 연결 상태를 확인해 주세요", Toast.LENGTH_LONG).show();
        } else {
            ReadMyPushMessage();
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
    }

    private void ReadMyPushMessage() {
        String GLBuserhost = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_USER_HOST;
        String sservice = "/PushService/GetMyPushMessage?Userid=";
        String suserid = LC.GetUserRead(MyPushList.this, "userid");

        // The user ID goes through LC.TxtEncoder before it is appended as the Userid query value.
        sservice += LC.TxtEncoder(suserid);
        sservice = GLBuserhost + sservice;
        new ReadMyPushMessage_AsyncTask().execute(sservice);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 홈 버튼 클릭시 현재 Activity 종료
            case R.id.homeBtn:
                finish();
                break;
        }
    }

    public class ListViewAdapter extends BaseAdapter {

        private List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();

        /**
         * Keeps the caller's list itself rather than a copy of it, so rows added to mylist later
         * appear after notifyDataSetChanged.
         */
        public ListViewAdapter(Context c, List<HashMap<String, Object>> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and filled from the three keys of the row
            // map at that position.
            View view = getLayoutInflater().inflate(R.layout.pushmsglistview, parent, false);
            TextView text_pushDate = (TextView) view.findViewById(R.id.text_pushDate);
            TextView text_pushtitle = (TextView) view.findViewById(R.id.text_pushtitle);
            TextView text_pushmessage = (TextView) view.findViewById(R.id.text_pushmessage);
            text_pushDate.setText((String) mData.get(position).get("l_date"));
            text_pushtitle.setText((String) mData.get(position).get("l_title"));
            text_pushmessage.setText((String) mData.get(position).get("l_message"));
            return view;
        }
    }

    private class ReadMyPushMessage_AsyncTask extends AsyncTask<String, Integer, JSONObject> {
        JSONObject jsObj = null;

        @Override
        protected JSONObject doInBackground(String... jsonURL) {
            // Any exception, including a failed download, is logged and leaves jsObj null, which
            // onPostExecute reports as a connection problem.
            try {
                JSONmethod JM = new JSONmethod();
                jsObj = JM.downloadUrl(jsonURL[0], MyPushList.this);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsObj;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json != null) {
                try {
                    // getJSONArray throws JSONException when _MyPushData is missing or is not an
                    // array; the handler below catches it and shows the same connection toast.
                    JSONArray jArray = json.getJSONArray("_MyPushData");
                    if (jArray != null) {
                        for (int i = 0; i < jArray.length(); i++) {
                            HashMap<String, Object> hm = new HashMap<String, Object>();
                            JSONObject json_data = jArray.getJSONObject(i);
                            // Only the first 16 characters of PushStringId are kept, with every
                            // "시" turned into ":", e.g. a prefix ending in "10시30" ends in
                            // "10:30". An ID shorter than 16 characters makes substring throw
                            // StringIndexOutOfBoundsException, which the JSONException handler
                            // does not catch.
                            String l_datetime = json_data.getString("PushStringId").substring(0, 16).replace("시", ":");
                            hm.put("l_date", l_datetime);
                            hm.put("l_title", json_data.getString("PushStringTitle"));
                            hm.put("l_message", json_data.getString("PushStringMessage"));
                            mylist.add(hm);
                        }
                        // The adapter is built over mylist once every row has been added, then set
                        // on the list view.
                        mAdapter = new ListViewAdapter(MyPushList.this, mylist);
                        mAdapter.notifyDataSetChanged();
                        listview.setAdapter(mAdapter);

                    }
                } catch (JSONException e) {
                    Log.e("log_tag", "Error parsing data " + e.toString());
                    Toast.makeText(MyPushList.this, " 모바일 또는 서버 네트워크의 연결상태가 좋지 않습니다.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MyPushList.this, " 모바일 또는 서버 네트워크의 연결상태가 좋지 않습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
