/*
 * Creates ViewModels by reflection through the target class's public constructor that takes one
 * int array. The constructor receives the array captured by the varargs factory constructor; the
 * field stores that reference as given.
 */
package com.milara.bmfclubapp.vm.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * 将int[]参数传递到构造函数
 */
public class ViewModelIntsFactory implements ViewModelProvider.Factory {

    private final int[] params;

    public ViewModelIntsFactory(int... params) {
        this.params = params;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // Wrapping the array in an Object array makes it the constructor's single argument
            // explicitly, rather than relying on varargs packing.
            return modelClass
                    .getConstructor(int[].class)
                    .newInstance(new Object[] { params });
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
