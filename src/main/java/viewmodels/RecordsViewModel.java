/*
 * Gives the records screen the study-with-entries query. The constructor builds the repository
 * wrapper from the application, and both getters cast the wrapper's value to the DAO and return
 * that query for the given study id.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

/**
 * The entries of one study, read through the repository (TypedWrapper kind 18 over the DAO).
 */
public class RecordsViewModel extends AndroidViewModel {
    public TypedWrapper repository;

    public RecordsViewModel(@NonNull Application application) {
        super(application);
        repository = new TypedWrapper(application);
    }

    /** A one-element list: the study with its entries, refreshed after each write. */
    public LiveData getStudies(int studyId) {
        // DatabaseTest shows that element 0 holds the study row and its entries.
        return ((DatabaseHolder) repository.value).getStudyWithTimes(studyId);
    }

    /**
     * Returns the same query as getStudies.
     */
    public LiveData loadStudy(int studyId) {
        return getStudies(studyId);
    }
}
