/*
 * Callback with one method, onResult, which receives a finished Result.
 */
package app.connection;

import app.common.Result;

public interface ResultCallback {
        void onResult(Result result);
}
