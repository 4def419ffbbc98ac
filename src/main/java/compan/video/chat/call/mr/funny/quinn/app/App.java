/*
 * Routes the application's base-context attachment through initWithContext, which attaches the
 * context first and only then starts AppBootstrap with this instance.
 */
package compan.video.chat.call.mr.funny.quinn.app;

import android.app.Application;
import android.content.Context;

import bootstrap.AppBootstrap;

public class App extends Application  {
    public final void initWithContext(Context context) {
        super.attachBaseContext(context);
        AppBootstrap.start(this);
    }
    @Override
    public final void attachBaseContext(Context moduleContext) {
        initWithContext(moduleContext);
    }
}
