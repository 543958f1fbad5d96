// Stand-in for the RxHttp library's upload progress: percent done (-1 when the size is unknown).
package rxhttp.wrapper.entity;

public class Progress {
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
