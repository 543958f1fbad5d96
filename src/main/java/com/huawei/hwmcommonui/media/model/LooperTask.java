/*
 * Runs added commands one at a time on a Handler, waiting a fixed delay between them; the newest
 * added command runs first because they are kept on a stack.
 */
package com.huawei.hwmcommonui.media.model;

import android.os.Handler;

import java.util.Stack;

/**
 * 用于提供一个循环消息运行队列
 */
public class LooperTask implements Runnable {
    //默认时间间隔为300毫秒
    private long delay = 300L;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so commands run on that
     * thread.
     */
    final Handler handler = new Handler();
    final Stack<Command> tasks = new Stack<>();

    public LooperTask(long delay) {
        this.delay = delay;
    }

    @Override
    public void run() {
        // Once the stack is empty the task stops reposting itself, so start must be called again
        // to run tasks added later.
        if (tasks.isEmpty()) {
            return;
        }

        Command r = tasks.pop();
        r.run(null);
        handler.postDelayed(this, delay);
    }


    /**
     * 开始运行任务
     * @param delay 首次运行任务前的延迟
     */
    public void start(long delay) {
        handler.postDelayed(this, delay);
    }


    public void clear() {
        tasks.clear();
    }

    public void stop() {
        clear();
        handler.removeCallbacks(this);
    }


    /**
     * 添加任务到栈顶
     * @param command 定义命令
     */
    public void addTask(Command command) {
        tasks.add(command);
    }
}
