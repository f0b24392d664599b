// Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceId (not served here),
// with the member names the app's code uses: g() getInstance, h() getInstanceId. There is no server:
// the id is a random one made on this device for this process.
package com.google.firebase.iid;

import java.util.UUID;

import c.f.b.c.j.d0;
import c.f.b.c.j.g_2;
import c.f.c.l.u;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId g() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public g_2<u> h() {
        d0<u> task = new d0<>();
        task.setResult(new u(id));
        return task;
    }
}
