/*
 * Stand-in for Google's push server (the device's push token, which Firebase Installations and Google Play services
 * hand out), which can't be reached here. A Firebase component, named in the app's manifest beside the served
 * messaging and installations registrars: it gives the served FirebaseMessaging its instance id, whose token
 * FirebaseMessaging.getToken() hands on. One token per app install, made the first time it is asked for and kept in
 * the app's preferences; deleting it makes a new one next time. No pushes come from it.
 */
package stubs.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class PushTokenStandIn implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new InstanceId(container.get(Context.class)))
                .build());
    }

    static final class InstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences preferences;

        InstanceId(Context context) {
            preferences = context.getSharedPreferences("push_token_stand_in", Context.MODE_PRIVATE);
        }

        @Override
        public String getId() {
            return getToken().substring(0, getToken().indexOf(':'));
        }

        @Override
        public synchronized String getToken() {
            String token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":stand-in";
                preferences.edit().putString("token", token).apply();
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            preferences.edit().remove("token").apply();
        }

        /** The token changes only when it is deleted, and then the next ask makes it: nobody is told. */
        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }
    }
}
