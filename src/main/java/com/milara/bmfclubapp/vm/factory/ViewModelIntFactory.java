/*
 * Creates ViewModels by reflection through the target class's public constructor that takes one
 * int. Every model it builds receives the value fixed when the factory was made.
 */
package com.milara.bmfclubapp.vm.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * 将int参数传递到构造函数
 */
public class ViewModelIntFactory implements ViewModelProvider.Factory {

    private final int parameter;

    public ViewModelIntFactory(int parameter) {
        this.parameter = parameter;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass
                    .getConstructor(int.class)
                    .newInstance(parameter);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            // A missing int constructor, or one that throws, reaches the caller as this unchecked
            // exception, with the original kept as its cause.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
