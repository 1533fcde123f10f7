package app.platform

import java.io.File
import locks.PlatformLock

object PlatformInfo {
    val lock = PlatformLock(8)

    // Reads the temporary directory and the OS name when the object is first loaded.
    init {
        // Runs once, on first access to PlatformInfo, after lock is built.
        File(System.getProperty("java.io.tmpdir"))
        System.getProperty("os.name")?.contains("Windows")
    }
}
