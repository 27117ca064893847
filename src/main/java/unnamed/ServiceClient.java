package unnamed;

/** The connected service that a MediaClient.MediaOperation executes against; the operations here use none of its members. */
class ServiceClient {
}
