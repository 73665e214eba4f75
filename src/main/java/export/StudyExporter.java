/*
 * Holds the study's entry list for the CSV export and offers a written file through a share
 * chooser.
 */
package export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import entity.Study;
import entity.StudyEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * The entries of a study for the CSV export, and the sharing of the written file.
 */
public final class StudyExporter {
    public final Context context;
    public final ArrayList<StudyEntry> entries;

    public StudyExporter(Context context, Study study) {
        this.context = context;
        // A null study gives an empty list; otherwise the study's own times list is used, not a
        // copy.
        this.entries = study == null ? new ArrayList() : study.times;
    }

    /** Offers file to other apps through the app's FileProvider, readable by the one chosen. */
    public void shareFile(File file) {
        // The authority must match the app's FileProvider declaration and the file must lie in its
        // configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.meldatia.zeitstudie_stoppuhr.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
