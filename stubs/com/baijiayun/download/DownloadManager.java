/*
 * Stand-in for the Baijiayun player SDK's download manager (the SDK and its replay service can't
 * be had; see stubs/standin). A replay is known by its room id: its video is the media published
 * as that id, and, as the service keeps no signals for it here, its signal file is an empty list.
 * A new task needs the replay's token and a published video, else it fails as the service refuses
 * it. Tasks are kept in a list file in the target folder, which loadDownloadInfo reads back.
 */
package com.baijiayun.download;

import android.content.Context;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import standin.Media;

public final class DownloadManager {

    private static final String LIST_FILE = "bjy_download_list.json";
    private static DownloadManager instance;

    private final Context context;
    private final Gson gson = new Gson();
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    private List<VideoDefinition> preferredDefinitions = new ArrayList<>();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** The definitions to download, best liked first; the stand-in has one, the published media. */
    public void setPreferredDefinitionList(List<VideoDefinition> definitions) {
        preferredDefinitions = new ArrayList<>(definitions);
    }

    private File folder() {
        return targetFolder != null ? new File(targetFolder) : new File(context.getFilesDir(), "bjy_download");
    }

    /** Reads back the tasks saved in the target folder, in the state they were left in. */
    public synchronized void loadDownloadInfo() {
        File list = new File(folder(), LIST_FILE);
        if (!list.isFile()) {
            return;
        }
        try {
            JsonArray saved = JsonParser.parseString(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (int i = 0; i < saved.size(); i++) {
                JsonObject entry = saved.get(i).getAsJsonObject();
                DownloadModel video = gson.fromJson(entry.get("video"), DownloadModel.class);
                if (findTask(video.roomId, video.sessionId) != null) {
                    continue;
                }
                DownloadModel signal = entry.has("signal") ? gson.fromJson(entry.get("signal"), DownloadModel.class) : null;
                TaskStatus status = TaskStatus.valueOf(entry.get("status").getAsString());
                if (status == TaskStatus.Downloading) {
                    status = TaskStatus.Pause;
                }
                tasks.add(new DownloadTask(this, DownloadType.valueOf(entry.get("type").getAsString()), video, signal,
                        entry.get("source").getAsString(), status));
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable list is a list without tasks.
        }
    }

    /** A task for the replay of room roomId; the Observable emits it, or fails with an HttpException. */
    public Observable<DownloadTask> newPlaybackDownloadTask(String fileName, long roomId, long sessionId, String token, String extraInfo) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                DownloadTask existing = findTask(roomId, sessionId);
                if (existing != null) {
                    return existing;
                }
                if (TextUtils.isEmpty(token)) {
                    throw new HttpException(401, "no token for the replay of room " + roomId);
                }
                String source = Media.resolve(String.valueOf(roomId));
                if (source == null) {
                    throw new HttpException(404, "no replay of room " + roomId);
                }
                String name = TextUtils.isEmpty(fileName) ? String.valueOf(roomId) : fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
                DownloadModel video = model(roomId, sessionId, fileName, name + "_" + roomId + "_" + sessionId + ".mp4", extraInfo);
                DownloadModel signal = model(roomId, sessionId, fileName, name + "_" + roomId + "_" + sessionId + ".signal.json", extraInfo);
                DownloadTask task = new DownloadTask(this, DownloadType.PLAYBACK, video, signal, source, TaskStatus.New);
                tasks.add(task);
                save();
                return task;
            }
        });
    }

    private DownloadModel model(long roomId, long sessionId, String fileName, String targetName, String extraInfo) {
        DownloadModel model = new DownloadModel();
        model.roomId = roomId;
        model.sessionId = sessionId;
        model.videoId = roomId;
        model.fileName = fileName;
        model.targetFolder = folder().getPath();
        model.targetName = targetName;
        model.extraInfo = extraInfo;
        return model;
    }

    public synchronized DownloadTask getTaskByRoom(long roomId, long sessionId) {
        return findTask(roomId, sessionId);
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    public void deleteTask(DownloadTask task) {
        synchronized (this) {
            tasks.remove(task);
            save();
        }
        task.delete();
    }

    private DownloadTask findTask(long roomId, long sessionId) {
        for (DownloadTask task : tasks) {
            if (task.getVideoDownloadInfo().roomId == roomId && task.getVideoDownloadInfo().sessionId == sessionId) {
                return task;
            }
        }
        return null;
    }

    /** The replay's signals as the stand-in service has them: none. */
    void writeSignal(DownloadModel signal) throws IOException {
        File file = signal.file();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        Files.write(file.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the task list to the target folder. */
    synchronized void save() {
        JsonArray saved = new JsonArray();
        for (DownloadTask task : tasks) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", task.getDownloadType().name());
            entry.addProperty("status", task.getTaskStatus().name());
            entry.addProperty("source", task.getSource());
            entry.add("video", gson.toJsonTree(task.getVideoDownloadInfo()));
            if (task.getSignalDownloadInfo() != null) {
                entry.add("signal", gson.toJsonTree(task.getSignalDownloadInfo()));
            }
            saved.add(entry);
        }
        try {
            File folder = folder();
            if (folder.isDirectory() || folder.mkdirs()) {
                Files.write(new File(folder, LIST_FILE).toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // The list is written again on the next change.
        }
    }
}
