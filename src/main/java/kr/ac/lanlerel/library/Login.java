/*
 * Signs a library user in against the server, clears the stored account on logout, and runs the
 * push opt-in dialog that follows a login. LibtechLogin fills the logon URL template from the
 * application-wide LibtechGlobal settings and fetches the JSON reply through JSONfunctions. On
 * success it hands the account fields to LCCommon.LocalFileSave, and LogOut later overwrites those
 * same fields with empty strings. PushCheck keeps the calling activity in LoginActivity so its
 * button listeners can call PushService, record the choice under the "push" shared preference and
 * restart that activity. Per-library behaviour is chosen by GLOBAL_STRING_LIBRARYCODE and
 * g_user_login_parameter_encrypt.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Login {
    LCCommon LC = new LCCommon();
    SharedPreference share = new SharedPreference();
    AES256Cipher aes256 = new AES256Cipher();
    /**
     * Key passed to every AES256Cipher.AES_Encode call in this class, both for the login request
     * parameters and for the credentials saved after a successful login.
     */
    String aeskey = "AES256_KEY_PLACEHOLDER_012345678";
    /**
     * Set by PushCheck, and the dialog listeners read this field when clicked rather than a
     * captured parameter, so a later PushCheck call on the same instance changes which activity an
     * already open dialog acts on.
     */
    public Activity LoginActivity;

    /**
     * Returns true only when the server replies with libtechAccountLogon equal to "ok". A null
     * reply returns false without touching GLOBAL_LOGIN_FAIL_MSG. A missing required key raises a
     * JSONException, which leaves the method as a RuntimeException.
     */
    public Boolean LibtechLogin(Activity activity, String Id, String Password, String DeviceId) {
        Boolean _rtn = false;
        JSONObject jsonobject = null;
        String GLBuserhost = ((LibtechGlobal) activity.getApplicationContext()).GLOBAL_STRING_USER_HOST;
        String GLBlogon = ((LibtechGlobal) activity.getApplicationContext()).GLOBAL_STRING_LOGON;

        String sPassword = Password;

        // For library code yscl the password is sent and stored without dots and hyphens, e.g.
        // "12.34-56" becomes "123456".
        if (((LibtechGlobal) activity.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("yscl")) {
            /* 비밀번호에서 '.'과 '-' 제거 */
            sPassword = Password.replace(".", "");
            sPassword = sPassword.replace("-", "");
        }

        // In the logon template, @1 takes the user ID and @2 the password, each run through
        // LC.TxtEncoder; when encryption is on, each value is AES-encoded with aeskey before that.
        if (((LibtechGlobal) activity.getApplication()).g_user_login_parameter_encrypt) {
            /* AES PASSWORD TXT ENCODE처리 start */
            try {
                // If the first encode throws, the second is skipped too, so both @1 and @2 stay in
                // the URL as literal text; the exception is only printed and the request is still
                // sent.
                GLBlogon = GLBlogon.replace("@1", LC.TxtEncoder(aes256.AES_Encode(Id, aeskey)));
                GLBlogon = GLBlogon.replace("@2", LC.TxtEncoder(aes256.AES_Encode(sPassword, aeskey)));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
            /* AES PASSWORD TXT ENCODE처리 end */
        } else {
            GLBlogon = GLBlogon.replace("@1", LC.TxtEncoder(Id));
            GLBlogon = GLBlogon.replace("@2", LC.TxtEncoder(sPassword));
        }
        // The device ID replaces @3 as given, without going through LC.TxtEncoder.
        GLBlogon = GLBlogon.replace("@3", DeviceId);
        // The host is prefixed only after all placeholders are filled, and line breaks are then
        // removed from the whole URL, including any inside the inserted values.
        GLBlogon = GLBuserhost + GLBlogon;
        GLBlogon = GLBlogon.replace("\n", "");
        try {
            jsonobject = JSONfunctions.getJSONfromURL(GLBlogon, activity);
            if (jsonobject != null) {
                String _logonCheck = jsonobject.get("libtechAccountLogon").toString();
                // Read before the ok check, so a failure reply must also carry
                // libtechAccountPhoneNumber; otherwise the JSONException ends in the
                // RuntimeException below.
                String _phoneNumber = jsonobject.get("libtechAccountPhoneNumber").toString();
                if (_logonCheck.equals("ok")) {
                    // Each of these keys must be present in a successful reply, since
                    // JSONObject.get throws for a missing key.
                    String _accountName = jsonobject.get("libtechAccountName").toString();
                    String _accountDepart = jsonobject.get("libtechAccountDepart").toString();
                    String _accountDepartName = jsonobject.get("libtechAccountDepartName").toString();
                    String _accountSystemlevel = jsonobject.get("libtechAccountSystemlevel").toString();
                    String _accountStatuscode = jsonobject.get("libtechAccountStatuscode").toString();
                    String _accountUserlevel = jsonobject.get("libtechAccountUserlevel").toString();
                    String _accountUserid = jsonobject.get("libtechAccountUserid").toString();

                    String _userinfoagree = "";
                    String _accountPass = "";
                    // The stored password depends on the library. For bcul it is the fixed string
                    // ssocheck instead of the password. Unencrypted setups store the cleaned
                    // password. Encrypted setups store the AES-encoded user ID and password.
                    if (((LibtechGlobal) activity.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("bcul")) {
                        _accountPass = "ssocheck";
                    } else if (!((LibtechGlobal) activity.getApplication()).g_user_login_parameter_encrypt) {
                        _accountPass = sPassword;
                        // For djcl an empty or null password is saved as "1".
                        if (((LibtechGlobal) activity.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("djcl")) {
                            if ((LC.isNullOrEmpty(_accountPass))) {
                                _accountPass = "1";
                            }
                        }
                    } else {
                        /* AES ACCOUNT PASSWORD TXT 암호화 (실패 시 빈 비밀번호) */
                        try {
                            // If encoding the user ID throws, neither value is replaced, so the
                            // plain user ID is saved with an empty password. If only the password
                            // encode throws, the encoded ID is saved with an empty password.
                            _accountUserid = aes256.AES_Encode(_accountUserid, aeskey);
                            _accountPass = aes256.AES_Encode(sPassword, aeskey);
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        }
                    }
                    // libtechUserInfoAgree is optional: isNull is true both when the key is absent
                    // and when it holds JSON null, and either case leaves an empty string.
                    if (!jsonobject.isNull("libtechUserInfoAgree")) {
                        _userinfoagree = jsonobject.get("libtechUserInfoAgree").toString();
                    }
                    /* 사용자 정보 SHAREPREFERENCE 로컬에 저장 */
                    LC.LocalFileSave(activity, _accountUserid.trim(), _accountPass.trim(), _accountName, _phoneNumber, _accountDepart, _accountDepartName, _accountSystemlevel, _accountStatuscode, _accountUserlevel, _userinfoagree);
                    _rtn = true;
                } else {
                    //로그인 실패메시지
                    ((LibtechGlobal) activity.getApplication()).GLOBAL_LOGIN_FAIL_MSG = "아이디 또는 비밀번호를 다시 입력해주시기 바랍니다.";
                    // The generic message is set first, so every non-ok reply leaves a message;
                    // for dacl it is replaced by the server's own libtechAccountLogon text when
                    // that text is not empty.
                    if (((LibtechGlobal) activity.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("dacl")) {
                        if (!LC.isNullOrEmpty(jsonobject.getString("libtechAccountLogon"))) {
                            ((LibtechGlobal) activity.getApplication()).GLOBAL_LOGIN_FAIL_MSG = jsonobject.getString("libtechAccountLogon");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // JSON errors are not reported as false; they leave the method as an unchecked
            // RuntimeException wrapping the JSONException.
            throw new RuntimeException(e);
        }
        return _rtn;
    }

    /**
     * Logs out by writing empty strings into all ten fields that LibtechLogin saves, through the
     * same LocalFileSave call.
     */
    public void LogOut(Activity activity) {
        LCCommon LC = new LCCommon();
        LC.LocalFileSave(activity, "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * result picks the dialog: new asks whether to register for push, while add and cancle confirm
     * that push was turned on or off. Any other value still shows the dialog built here, with no
     * title or button set.
     */
    public void PushCheck(Activity activity, String result) {
        LoginActivity = activity;
        SpongeDialog.Builder builder = new SpongeDialog.Builder(LoginActivity);

        if (result.equals("new")) {
            // For chimsin only a confirm button is added, so this dialog offers no cancel choice.
            if (((LibtechGlobal) LoginActivity.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("chimsin")) {
                builder.SetCenterText(true)
                        .setTitle("PUSH 서비스를 등록하시겠습니까?")
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    // Registers the push token, records push=true, greets the user
                                    // by the stored username and starts a new instance of the
                                    // current activity's class.
                                    public void onClick(DialogInterface dialog, int id) {
                                        PushService(LoginActivity, true);
                                        share.putSharedPreference(LoginActivity, "push", "true");
                                        Toast.makeText(LoginActivity, "[" + LC.GetUserRead(LoginActivity, "username") + "]님 로그인에 성공했습니다", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LoginActivity, LoginActivity.getClass());
                                        LoginActivity.startActivity(intent);
                                    }
                                });
            } else {
                // Other libraries get both buttons. Cancel unregisters and stores push=false,
                // confirm registers and stores push=true, and both then show the welcome toast and
                // restart the activity.
                builder.SetCenterText(true)
                        .setTitle("PUSH 서비스를 등록하시겠습니까?")
                        .setNegativeButton("취소",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        PushService(LoginActivity, false);
                                        share.putSharedPreference(LoginActivity, "push", "false");
                                        Toast.makeText(LoginActivity, "[" + LC.GetUserRead(LoginActivity, "username") + "]님 로그인에 성공했습니다", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LoginActivity, LoginActivity.getClass());
                                        LoginActivity.startActivity(intent);
                                    }
                                })
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        PushService(LoginActivity, true);
                                        share.putSharedPreference(LoginActivity, "push", "true");
                                        Toast.makeText(LoginActivity, "[" + LC.GetUserRead(LoginActivity, "username") + "]님 로그인에 성공했습니다", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(LoginActivity, LoginActivity.getClass());
                                        LoginActivity.startActivity(intent);
                                    }
                                });
            }
        } else if (result.equals("add")) {
            // These confirmations skip the welcome toast and start the activity with
            // FLAG_ACTIVITY_NEW_TASK.
            builder.SetCenterText(true)
                    .setTitle("PUSH 서비스가 설정되었습니다.")
                    .setPositiveButton("확인",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    PushService(LoginActivity, true);
                                    share.putSharedPreference(LoginActivity, "push", "true");
                                    Intent intent = new Intent(LoginActivity, LoginActivity.getClass());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    LoginActivity.startActivity(intent);
                                }
                            });
        } else if (result.equals("cancle")) {
            builder.SetCenterText(true)
                    .setTitle("PUSH 서비스가 해제되었습니다.")
                    .setPositiveButton("확인",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    PushService(LoginActivity, false);
                                    share.putSharedPreference(LoginActivity, "push", "false");
                                    Intent intent = new Intent(LoginActivity, LoginActivity.getClass());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    LoginActivity.startActivity(intent);
                                }
                            });
        }
        builder.create().show();
    }

    /**
     * true starts an asynchronous token registration, and false sends an unregistration at once. A
     * new MyFirebaseInstanceIDService is built on each call, so its Handler binds to the Looper of
     * the calling thread.
     */
    public void PushService(Activity activity, Boolean check) {
        MyFirebaseInstanceIDService myFirebaseInstanceIDService = new MyFirebaseInstanceIDService();
        if (check) {
            myFirebaseInstanceIDService.sendRegistrationToServer(); //서버에 토큰값과 사용자 id값을 보내주는 메소드 실행
        } else {
            myFirebaseInstanceIDService.sendUnRegistrationToServer("");
        }
    }
}
