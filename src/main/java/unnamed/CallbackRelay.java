package unnamed;

/** Holds the callback that the Cancel, Finish, Message and Progress notifiers call when they run. */
class CallbackRelay {
    /**
     * Null until assigned. Package-private so code in this package sets and reads it directly.
     */
    Callback callback;

    interface Callback {
        void onCancel();

        void onFinish();

        void onMessage(String key, String value);

        void onProgress(int index, int count);
    }
}
