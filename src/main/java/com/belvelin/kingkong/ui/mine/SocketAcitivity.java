/*
 * Tests a raw TCP link. enter connects to the host typed in the url field on port 1026, sendEnter
 * writes the send field's text, and each get click shows one received message in the show view.
 * Connect, send and get run as tasks on a cached thread pool, while a separate listener thread
 * reads the socket and queues each message in receivedMessages. Get tasks take from that queue and
 * pass the text to mMainHandler, which updates the view on the main thread. onDestroy closes the
 * connection and interrupts the pool.
 */
package com.belvelin.kingkong.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.databinding.ActivitySocketBinding;
import com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel;
import com.belvelin.kingkong.utils.AndroidUtil;
import com.belvelin.kingkong.utils.InstallApkManager;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.ToastUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketAcitivity extends BaseActivity<AboutViewModel, ActivitySocketBinding> implements InstallApkManager.FailureInstall {

    private InstallApkManager mInstallApkManager;
    private final static String TAG = "socket";
    /**
     * Set by the enter task and read by the listener thread, the send tasks and close, each on its
     * own thread.
     */
    private Socket socket;
    private Handler mMainHandler;
    private ExecutorService mThreadPool;
    private PrintWriter mPrintWriter;
    /**
     * Decoding used for bytes read from the socket.
     */
    private String charset = "utf-8";
    /**
     * Chars read per call; a read that returns fewer ends one message.
     */
    private int bytesize = 1024;
    /**
     * Messages the listener thread received, in order, until get shows them.
     */
    private final LinkedBlockingQueue<String> receivedMessages = new LinkedBlockingQueue<>();

    private void init() {
        mInstallApkManager = new InstallApkManager();
        mInstallApkManager.setOnFailureInstall(this);
        viewModel.tipsVersion.set(getString(R.string.app_name) + AndroidUtil.getInstance().getVersionName(SocketAcitivity.this));
        viewModel.addScreenCallback(viewModel.curStatus, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getStatusText(viewModel.curStatus.get());
            }
        });
        // Cached pool: each click gets an idle or new thread, so a get task blocked in take never
        // holds up enter or sendEnter.
        mThreadPool = Executors.newCachedThreadPool();
        // Created during onCreate, so the no-argument Handler binds to the main thread's looper
        // and handleMessage runs there.
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Get tasks send only what 0; other codes are ignored.
                if (msg.what == 0) {
                    // The worker passes the message it took in msg.obj.
                    binding.show.setText((String) msg.obj);
                    LoggerUtils.d("Socket ", (String) msg.obj);
                }
            }
        };
        binding.get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click shows the next message the listener thread received, the socket's
                // only reader. The pool thread waits until one arrives, also when pressed before
                // enter made a connection.
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Several presses before data arrives leave several pool threads waiting
                        // in take, and each later message goes to one of them.
                        try {
                            //获取服务端传的数据
                            String receivedLine = receivedMessages.take();
                            // Views may only change on the main thread, so the text travels to
                            // mMainHandler in a pooled Message.
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = receivedLine;
                            mMainHandler.sendMessage(msg);
                            LoggerUtils.d("SOCKET", msg.toString() + receivedLine);
                        } catch (InterruptedException e) {
                            // onDestroy shut the pool down.
                        }
                    }
                });
            }
        });


        binding.sendEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Nothing to send to before enter made a connection.
                            if (socket == null) {
                                return;
                            }
                            //获取输出流  向服务器端发送信息
                            outputStream = socket.getOutputStream();
                            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                            // writeUTF sends a two-byte length and then modified UTF-8, so hi goes
                            // out as 00 02 68 69. Text over 65535 encoded bytes throws and lands
                            // in the catch.
                            out.writeUTF(binding.send.getText().toString());
                            LoggerUtils.d("sendEnter", binding.send.getText().toString() + "\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        binding.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A connection from an earlier press is closed first, which ends its
                            // listener. The constructor blocks until it connects or fails, so it
                            // stays off the main thread. The listener starts only after a
                            // successful connect.
                            close();
                            // The port is fixed at 1026; only the host comes from the url field.
                            // An unknown host or a refused connection throws IOException.
                            socket = new Socket(binding.url.getText().toString(), 1026);
                            System.out.println(socket.isConnected());
                            receiveSocketData();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The failure toast is posted to the main thread from the pool thread.
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("连接失败");
                                }
                            });
                        }
                    }
                });
            }
        });

    }
    OutputStream outputStream;

    /**
     * Starts one listener thread per connection. It reads until the stream ends or a read fails,
     * splits the input into messages by read size, and queues each message for get.
     */
    private void receiveSocketData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStreamReader reader = null;
                if (null != socket && socket.isConnected()) {
                }
                try {
                    while (true) {
                        // Socket.isConnected stays true after close once a connection was made, so
                        // the loop ends by the read failing or returning nothing, not by this
                        // test.
                        if (null != socket && socket.isConnected()) {
                            LoggerUtils.d("Socket", "socket正在监听端口数据，本地端口号：" + socket.getLocalPort() + "，服务器端口号：" + socket.getPort());
                            // One reader for the whole connection: a new one each loop would drop
                            // the bytes the last one had read ahead.
                            if (null == reader) {
                                DataInputStream dis = new DataInputStream(socket.getInputStream());
                                reader = new InputStreamReader(dis, charset);
                            }
                            StringBuffer buffer = new StringBuffer();
                            char[] buf = new char[bytesize];
                            int len = 0;
                            // Reads up to 1024 chars at a time and stops after a short read. For
                            // 2500 chars arriving together, reads of 1024, 1024 and 452 give one
                            // 2500-char message. A message of exactly 1024 chars stays unqueued
                            // until a later read returns.
                            while ((len = reader.read(buf, 0, buf.length)) > -1) {
                                buffer.append(buf, 0, len);
                                if (len < bytesize) {
                                    break;
                                }
                            }
                            String receiver = buffer.toString();
                            // An empty result means the stream ended before any char came, so the
                            // thread ends.
                            if (receiver.isEmpty()) {
                                return;
                            }

                            LoggerUtils.d("Socket", "socket接收到服务端返回的数据：" + receiver);
                            // offer does not block on this unbounded queue; the string waits there
                            // for a get press.
                            receivedMessages.offer(receiver);
                        }
                    }
                } catch (IOException e) {
                    // When close shuts the socket, the blocked read throws and lands here, which
                    // ends the thread.
                    if (null != reader) {
                        try {
                            reader.close();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }

                    return;
                }
            }
        }).start();
    }
    /**
     * Closes output, then socket, which ends the listener thread's read. Each is closed only once
     * sendEnter and enter have made it.
     */
    public void close(){
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
                // Prints true even after close for a socket that had connected, because
                // isConnected reports past state.
                System.out.println(socket.isConnected());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_socket;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // close runs first so the listener's read fails. shutdownNow then interrupts the pool
        // threads, which wakes get tasks waiting in take.
        close();
        mThreadPool.shutdownNow();
    }

    @Override
    public AboutViewModel createModel() {
        return super.createModel();
    }

    public void getStatusText(int status) {

    }


    public void startUpdate(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailureInstal() {
        // Reached through the FailureInstall listener that init registers on mInstallApkManager.
        ToastUtil.show("版本更新失败，请重新下载");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init attaches every click listener and the handler, so no button has a listener before
        // this call.
        init();
    }
}
