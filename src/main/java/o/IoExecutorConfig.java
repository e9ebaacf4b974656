/*
 * Declares the CameraX config option that holds an I/O Executor, with no default value.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ReadableConfig {

    Config.Option<Executor> IO_EXECUTOR_OPTION =
            Config.Option.create(
                    "camerax.core.io.ioExecutor", Executor.class, null);
}
