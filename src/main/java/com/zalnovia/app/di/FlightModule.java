package com.zalnovia.app.di;

import dagger.Module;

@Module
public abstract class FlightModule {
}
