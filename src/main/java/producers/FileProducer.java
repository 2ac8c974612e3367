/*
 * Names the preferences file datastore/preferences.pb under the app's files folder; each get
 * builds a new File and creates nothing on disk.
 */
package producers;

import com.mrsep.ttlchanger.TtlChangerApp;

import functions.NoArgFunction;

import java.io.File;

public final class FileProducer implements NoArgFunction {
    public final TtlChangerApp app;

    public FileProducer(int id, TtlChangerApp app) {
        this.app = app;
    }

    @Override
    public Object get() {
        return new File(this.app.filesDir, "datastore/preferences.pb");
    }
}
