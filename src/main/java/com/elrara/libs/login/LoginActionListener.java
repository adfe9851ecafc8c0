package com.elrara.libs.login;

public interface LoginActionListener {
    
    void onConfirm();
    
    void onCancel();
}
