package app

import android.app.Application

class TestMainApplication : Application()
