/*
 * Lists the two release servers the debug screen can switch between.
 */
package app.debug

/**
 * The server environments the debug screen switches between: one for the API, one for the H5 pages.
 */
enum class Environment {
    API_RELEASE,
    H5_RELEASE
}
