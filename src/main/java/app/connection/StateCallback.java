package app.connection;

    public interface StateCallback {

        /**
         * @param state The current connection state.
         */
        void onStateChanged(int state);

        /**
         * Signals completion. Unlike onStateChanged, it carries no state value.
         */
        void onComplete();
    }
