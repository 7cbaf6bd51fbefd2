// Stand-in for Firebase Cloud Messaging's InstanceIdResult (Google's push service needs its servers).
package com.google.firebase.iid;

public interface InstanceIdResult {
	String getToken();
}
