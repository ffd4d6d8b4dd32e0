package unnamed;

/**
 * Supplies a message.
 */
interface MessageSupplier {
    /**
     * Single abstract method, so it can be supplied as a lambda.
     */
    LiteMessage get();
}
