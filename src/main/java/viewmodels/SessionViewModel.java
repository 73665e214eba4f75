/*
 * Loads the list of all studies once, when the view model is built, from the database singleton's
 * DAO. Every observer of this view model shares that one query.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

/**
 * All stored studies, refreshed after each write.
 */
public class SessionViewModel extends AndroidViewModel {
    public LiveData studies;

    public SessionViewModel(@NonNull Application application) {
        super(application);
        studies = TimeRoomDatabase.getInstance(application).getQuanoMexDao().getAllStudies();
    }
}
