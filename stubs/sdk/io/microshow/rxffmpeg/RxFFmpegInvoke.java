// Stand-in for RxFFmpeg (a video renderer, not rebuilt): runs an "ffmpeg -i <in> ... <out>" command
// by copying the first input to the output unchanged (no filters are rendered), so that the app's
// save path finishes with a file.
package io.microshow.rxffmpeg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.rxjava3.core.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.fromCallable(() -> {
            int input = java.util.Arrays.asList(command).indexOf("-i");
            File in = new File(command[input + 1]);
            File out = new File(command[command.length - 1]);
            long start = System.currentTimeMillis();
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // One progress event, at 100, after the copy; RxFFmpeg reports progress many times
            // while it renders.
            return new RxFFmpegProgress(100, System.currentTimeMillis() - start);
        });
    }
}
