package app.network

/**
 * State of a paged load: running, done, done with nothing, or failed with a message.
 */
data class NetworkState(val status: Status, val message: String? = null) {
    enum class Status { RUNNING, SUCCESS, EMPTY, FAILED }

    companion object {
        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        @JvmField
        val EMPTY = NetworkState(Status.EMPTY)

        @JvmStatic
        fun error(message: String?) = NetworkState(Status.FAILED, message)
    }
}
