package o;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends BaseConfig {

    Config.Option<Executor> IO_EXECUTOR_OPTION =
            new ConfigOption<Executor>(
                    "camerax.core.io.ioExecutor", Executor.class, null);
}
