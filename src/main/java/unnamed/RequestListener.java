package unnamed;

/** Answers to one request sent on the media channel, by request id. */
interface RequestListener {
    void onRequestCompleted(long requestId, int statusCode, Object attachments);

    /**
     * A failure carries only the id, with no status or attachments.
     */
    void onRequestFailed(long requestId);
}
