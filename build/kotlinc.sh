#!/usr/bin/env bash
# Compiles the app's Kotlin with kotlinc and the synthetic-views plugin, after javac: $1 the compiler's class
# path, $2 the compile class path, $3 the output directory, $4 the res/layout directory, then the source roots.
set -e
compiler=$1; classpath=$2; out=$3; layouts=$4; shift 4
plugin=$(tr ':' '\n' <<< "$compiler" | grep kotlin-android-extensions)
exec java -Xmx3g -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -Xplugin="$plugin" \
    -P plugin:org.jetbrains.kotlin.android:package=app.pelnoto.vision -P "plugin:org.jetbrains.kotlin.android:variant=main;$layouts" \
    -cp "$classpath" -d "$out" "$@"
