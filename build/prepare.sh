#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. copies src/main/java to target/main-src, less the sources pom.xml still leaves out ($1);
#  2. unpacks each AAR that Maven copied to target/aar: its jars into target/classes;
#  3. runs Debian's aapt over the app's and every AAR's res/, giving R for the app's packages and
#     the resources package Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T="$1"; shift
rm -rf "$T/main-src"; mkdir -p "$T/main-src" "$T/classes"
cp -r src/main/java/. "$T/main-src/"
for p in ${1:-}; do rm -rf "$T/main-src/$p"; done

res_args=(); pkgs="com.abwxykt.wxyk:com.cydadex.library:com.cydadex.media:com.cydadex.okhttp:com.tencent.liteav.demo.lvb"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --custom-package com.braravel.wayk --extra-packages "$pkgs" -F "$T/resources.ap_"
