/*
 * Creates ViewModels by reflection through the target class's public constructor that takes one
 * String. Each model it builds receives the string captured when the factory was made, including
 * null if that is what was passed.
 */
package com.milara.bmfclubapp.vm.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * 将String参数传递到构造函数
 */
public class ViewModelStringFactory implements ViewModelProvider.Factory {

    private final String parameter;

    public ViewModelStringFactory(String parameter) {
        this.parameter = parameter;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass
                    .getConstructor(String.class)
                    .newInstance(parameter);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            // A missing String constructor, an access problem or an exception thrown inside the
            // constructor all become this one RuntimeException, which keeps the original as its
            // cause.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
