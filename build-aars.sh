set -e; mkdir -p classes gen
for a; do d=$PWD/aar$a; mkdir -p $d/res; (cd $d; jar xf $a); (cd classes; jar xf $d/classes.jar); S="$S -S $d/res"
  P=$P:$(grep -om1 'package=.[a-z.]*' $d/AndroidManifest.xml | cut -c10-); done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages $P
javac -d classes $(find gen -name R.java)
