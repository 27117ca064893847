package unnamed;

/** One step of the bitsliced circuit, run in place on its CipherState. */
interface BlockTransform {
    /**
     * The result goes to output. Nothing is returned, so a failure can only be thrown.
     */
    void transform(byte[] input, byte[] output);
}
