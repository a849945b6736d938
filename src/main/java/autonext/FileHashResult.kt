package autonext

/** Result of a file-hash computation, bundling the hash string with the file size. */
internal data class FileHashResult(val hash: String, val fileSize: Long) {
    /**
     * The label reads "Result", not the class name.
     */
    override fun toString(): String = "Result(hash=$hash, fileSize=$fileSize)"
}
