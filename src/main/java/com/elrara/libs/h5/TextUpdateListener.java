package com.elrara.libs.h5;

import com.c.a.aj;

class TextUpdateListener implements aj
{
    
    final H5LoadingView view;
    
    TextUpdateListener(H5LoadingView view) {
        this.view = view;
    }
    
    @Override
    public void a(com.c.a.ac animator) {
        view.textView.setText((String) animator.b("text"));
    }
    
}
