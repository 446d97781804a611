#!/usr/bin/env bash
# tools/android-res.sh APP_PKG  (run in the project dir by exec-maven-plugin)
set -euo pipefail
appPkg=$1 out=target FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk} MIN_SDK=${MIN_SDK:-21}
manifest=src/main/AndroidManifest.xml appRes=src/main/res assets=src/main/assets
x=$out/aar-exploded gen=$out/generated-sources/aapt apk=$out/aapt cfg=$out/test-classes/com/android/tools
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
split() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t mainAars < <(split $out/aar/main.txt)
mapfile -t testAars < <(split $out/aar/test.txt | grep -vxF -f <(split $out/aar/main.txt) || true)
rm -rf $x $gen $apk; mkdir -p $x/assets $gen $apk $out/classes $out/test-classes $cfg
fixup_res() { # AAR res that aapt v1 / API 29 reject
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*/[^/]+-v[3-9][0-9](-[^/]*)?$' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
resArgs=(-S $appRes) pkgs=()
explode() {
  local d=$x/$(basename "$1" .aar) j p
  mkdir -p $d; unzip -q -o "$1" -d $d classes.jar 'libs/*' 'res/*' 'assets/*' R.txt AndroidManifest.xml 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d "$2"   # keeps META-INF/*.kotlin_module
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  [ -d $d/res ] && fixup_res $d/res
  [ -d $d/assets ] && cp -r $d/assets/. $x/assets/   # AAR assets join the app's in the apk
  if [ -d $d/res ] && [ -n "$(find $d/res -type f -print -quit)" ]; then resArgs+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then  # its code reads <pkg>.R
    p=$(tr '\n' ' ' < $d/AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$appPkg" ] && pkgs+=("$p"); fi
}
for a in "${mainAars[@]}"; do explode "$a" $out/classes; done
for a in "${testAars[@]}"; do explode "$a" $out/test-classes; done
touch $out/classes/.aar
[ -d $assets ] && cp -r $assets/. $x/assets/
assetArgs=(); [ -n "$(ls -A $x/assets)" ] && assetArgs=(-A $x/assets)
# first -S wins: app, then AARs in Maven resolution order
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version $MIN_SDK \
  -M $manifest -I "$FW" "${resArgs[@]}" "${assetArgs[@]}" -J $gen -F $apk/resources.ap_
# lib R = stubs extending app R's (made non-final) nested classes; --extra-packages = 60 MB of R.java
appR=$gen/${appPkg//.//}/R.java
sed -i -E 's/^( *)public static final class ([A-Za-z_]+) \{/\1public static class \2 {/' $appR
types=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' $appR)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  f=$gen/${p//.//}/R.java; mkdir -p $(dirname $f)
  { echo "package $p; public final class R {"
    for t in $types; do echo "  public static final class $t extends $appPkg.R.$t {}"; done; echo "}"; } > $f
done
cp $manifest $apk/AndroidManifest.xml
printf '%s\n' "android_merged_manifest=$PWD/$apk/AndroidManifest.xml" "android_resource_apk=$PWD/$apk/resources.ap_" \
  "android_custom_package=$appPkg" > $cfg/test_config.properties
echo "android-res.sh: ${#mainAars[@]}+${#testAars[@]} AARs, R for $appPkg + ${#pkgs[@]} library packages"
