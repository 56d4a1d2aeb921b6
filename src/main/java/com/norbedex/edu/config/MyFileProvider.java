package com.norbedex.edu.config;

import androidx.core.content.FileProvider;

/**
 * 用于向外部共享文件 Uri 的 FileProvider
 */
public class MyFileProvider extends FileProvider {

    static String YDHXSTRING = "Acme Example";

}
