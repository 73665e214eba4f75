/*
 * Tests TypedWrapper, one class whose constructor arguments pick its role. The roles covered are a
 * content-info builder and its result, an input-content holder, a read-only set view, a reader of
 * the sessions flag in the app metadata, a window-insets listener for a CoordinatorLayout, and a
 * task-completion listener that resumes a suspended call. Each test builds its wrapper directly
 * and checks the platform objects it wraps or changes.
 */
package app.quanomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import continuations.SuspendedCall;
import inputcontent.InputContentImpl;
import kotlin.Result;
import tasks.TaskImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TypedWrapperLibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contentInfoBuiltByKind9IsReadByKind10AndKind14WrapsInputContent() {
        ClipData clip = ClipData.newPlainText("label", "text");
        // setSource below replaces the source given here, so the built info reports the clipboard
        // source.
        TypedWrapper builder = new TypedWrapper(clip, ContentInfo.SOURCE_APP);
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        builder.setExtras(extras);
        builder.setLinkUri(Uri.parse("https://example.org"));
        builder.setSource(ContentInfo.SOURCE_CLIPBOARD);

        // build() returns an object whose compat field is the read side. unwrap() gives the
        // platform ContentInfo it reads from, and the flags are 0 when none are set.
        TypedWrapper info = (TypedWrapper) builder.build().compat;
        assertSame(clip, info.getClip());
        assertEquals(0, info.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(Uri.parse("https://example.org"), info.unwrap().getLinkUri());
        assertEquals("value", info.unwrap().getExtras().getString("key"));
        // toString wraps the platform object's own text.
        assertEquals("ContentInfoCompat{" + info.unwrap() + "}", info.toString());

        Uri uri = Uri.parse("content://app.provider/image/1");
        // value holds an InputContentImpl whose info reports the URI given here.
        TypedWrapper input = new TypedWrapper(uri, new ClipDescription("image", new String[]{"image/png"}), null);
        assertEquals(uri, ((InputContentImpl) input.value).info.getContentUri());
    }

    @Test
    public void unmodifiableSetIsALiveReadOnlyView() {
        TypedWrapper wrapper = new TypedWrapper(0);
        // The set is a view over the HashSet in value, not a copy. An add to the backing set shows
        // through, and an add on the view throws.
        Set view = wrapper.getUnmodifiableSet();
        ((HashSet) wrapper.value).add("a");
        assertTrue(view.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> view.add("b"));
    }

    @Test
    public void sessionsFlagIsNullUntilTheMetaDataSetsIt() {
        // Without the metadata key the flag is null rather than false. A wrapper built after the
        // key is set reads false.
        assertNull(new TypedWrapper(app, 0).getSessionsEnabled());
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_sessions_enabled", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals(Boolean.FALSE, new TypedWrapper(app, 0).getSessionsEnabled());
    }

    /**
     * Only the top system-window inset is set, so the listener's choice rests on that number
     * alone.
     */
    private static WindowInsetsCompat insets(int top) {
        return WindowInsetsCompat.toWindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void insetsDrawTheStatusBarOnlyWithATopInsetAndApplyOnlyOnChange() {
        CoordinatorLayout layout = new CoordinatorLayout(app);
        View child = new View(app);
        child.setFitsSystemWindows(true);
        layout.addView(child);
        TypedWrapper listener = new TypedWrapper(0, layout);

        WindowInsetsCompat none = insets(0);
        // The same insets object is returned. A zero top inset leaves the layout not drawing and
        // the status-bar background off.
        assertSame(none, listener.onApplyWindowInsets(layout, none));
        assertTrue(layout.willNotDraw());
        assertFalse(listener.drawStatusBarBackground);

        WindowInsetsCompat top = insets(24);
        // A top inset of 24 turns on both drawing and the status-bar background.
        assertSame(top, listener.onApplyWindowInsets(layout, top));
        assertFalse(layout.willNotDraw());
        assertTrue(listener.drawStatusBarBackground);

        // An equal but new insets object is not taken, so lastInsets still holds the earlier
        // object.
        listener.onApplyWindowInsets(layout, insets(24));
        assertSame(top, listener.lastInsets);
    }

    @Test
    public void taskExceptionGoesBeforeCancellationAndCancellationBeforeResult() {
        List<Object> calls = new ArrayList<>();
        // The listener records a cancel as the word "cancel" and a resume as its value, in call
        // order.
        TypedWrapper listener = new TypedWrapper(0, new SuspendedCall() {
            @Override
            public void cancel(Throwable cause) {
                calls.add("cancel");
            }

            @Override
            public void resume(Object value) {
                calls.add(value);
            }
        });
        Exception failure = new Exception();
        // A failure wins even when the task is also cancelled: the call is resumed with a
        // Result.Failure carrying that exception.
        listener.onTaskComplete(new TaskImpl("result", failure, true));
        // A cancelled task without a failure calls cancel. Only the third, plain completion
        // resumes with the result.
        listener.onTaskComplete(new TaskImpl("result", null, true));
        listener.onTaskComplete(new TaskImpl("result", null, false));
        assertSame(failure, ((Result.Failure) calls.get(0)).exception);
        assertEquals(Arrays.asList("cancel", "result"), calls.subList(1, 3));
    }
}
