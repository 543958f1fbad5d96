#!/usr/bin/env bash
# Links the app's resources with those of the AARs (unpacked by build/android-libs) using Debian's
# aapt: writes one R.java per package the code imports into $3/r, the resource package $3/app.ap_,
# and the test_config.properties through which Robolectric finds them.
set -e
base=$1; aars=$2; out=$3
res=(); pkgs=(com.huawei.hwmmobileconfui com.huawei.cloudlink.permission com.huawei.hwmclink com.mapp.hccommonui)
for d in "$aars"/*/; do
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
done
rm -rf "$out/r" && mkdir -p "$out/r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/r" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/app.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
android_custom_package=app.pelnoto.vision
PROPS
