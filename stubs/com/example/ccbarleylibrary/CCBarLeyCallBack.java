// Stand-in for the CC cloud classroom SDK's hand-raising callback (com.example.ccbarleylibrary),
// which can't be had.
package com.example.ccbarleylibrary;

public interface CCBarLeyCallBack<T> {

    void onSuccess(T result);

    void onFailure(String message);
}
