#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpack the AARs onto the classpath, make their
# resources readable by Debian's aapt v1, run aapt over the app's and the libraries' resources, write
# R for the app's packages (full) and for each library package (only the symbols it declares), and
# write Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# the app's R packages: every package whose R the code imports
app_packages=com.template.lib.common:com.template.base.module:com.template.module.main:com.template.module.home:com.template.module.user:com.template.module.chat:com.template.module.community:com.raldetix.box.appupdate
manifest=$base/src/main/AndroidManifest.xml
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

rm -rf "$t/aar-classes" "$t/aar-test-classes"
mkdir -p "$t/classes" "$t/aar-classes" "$t/aar-test-classes" "$t/test-classes" "$t/aars"

# 1. unpack each AAR once (classes.jar and libs/*.jar with their META-INF, res/ and R.txt); their classes go to
#    target/aar-classes (target/aar-test-classes for test AARs), which the compile and test classpaths add
unpack() { # $1 = list file, $2 = classes folder
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$t/aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$d/jar"; rm -f "$d/jar/module-info.class"
      done
      # aapt v1: ids declared as <item type="id">, no format on android: attrs, no forward @id refs
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d/.done"
    fi
    [ -d "$d/jar" ] && cp -r "$d/jar/." "$2/"
    echo "$d"
  done
}
app_aars=$(unpack "$t/app-aars.txt" "$t/aar-classes")
unpack "$t/test-aars.txt" "$t/aar-test-classes" > /dev/null

# 2. aapt over the app's res first (the earlier -S wins), then each library's
res_args=(-S "$base/src/main/res")
for d in $app_aars; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
rdir=$t/generated-sources/r; librdir=$t/generated-sources/lib-r
rm -rf "$rdir" "$librdir"; mkdir -p "$rdir" "$librdir"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${res_args[@]}" -I "$framework" \
  -J "$rdir" -F "$t/resources.ap_" --output-text-symbols "$t" --extra-packages "$app_packages"

# 3. a lean R per library package: its own symbols with the app's values
for d in $app_aars; do
  [ -s "$d/R.txt" ] || continue
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$lib" ] && [ ! -f "$librdir/${lib//.//}/R.java" ] || continue
  case ":$app_packages:$package:" in *":$lib:"*) continue ;; esac
  mkdir -p "$librdir/${lib//.//}"
  awk -v pkg="$lib" '
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    { k = $2 " " $3; if (!(k in v)) next
      val = v[k]; jt = $1; if (jt == "int[]") { gsub(/[{}]/, "", val); val = "{" val "}" }
      t[$2] = t[$2] "    public static " jt " " $3 " = " val ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (ty in t) printf "  public static final class %s {\n%s  }\n", ty, t[ty]
          print "}" }' "$t/R.txt" "$d/R.txt" > "$librdir/${lib//.//}/R.java"
done

# 4. where Robolectric finds the manifest and the resources
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$package
PROPS
